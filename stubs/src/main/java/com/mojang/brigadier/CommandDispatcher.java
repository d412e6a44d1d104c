// Stand-in for Brigadier's dispatcher: runs a typed command by its first word.
package com.mojang.brigadier;

import java.util.HashMap;
import java.util.Map;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class CommandDispatcher<S> {
    private final Map<String, LiteralArgumentBuilder<S>> roots = new HashMap<>();

    public void register(LiteralArgumentBuilder<S> command) {
        roots.put(command.getLiteral(), command);
    }

    public boolean has(String input) {
        return roots.containsKey(input.trim().split(" ")[0]);
    }

    public int execute(String input, S source) throws CommandSyntaxException {
        String[] words = input.trim().split(" ");
        LiteralArgumentBuilder<S> node = roots.get(words[0]);
        // Real Brigadier parses arguments and sub-commands; this stub throws for any input of more
        // than one word.
        if (node == null || node.getCommand() == null || words.length > 1) {
            throw new CommandSyntaxException("Unknown or incomplete command: " + input);
        }
        return node.getCommand().run(new CommandContext<>(source, input));
    }
}
