// Stand-in for DataFixerUpper's Codec: names how a value is saved; only the primitive codecs the mod uses.
package com.mojang.serialization;

public interface Codec<A> {
    Codec<Integer> INT = () -> Integer.class;
    Codec<Long> LONG = () -> Long.class;

    Class<A> type();
}
