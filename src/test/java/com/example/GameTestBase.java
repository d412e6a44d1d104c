package com.example;

import host.Game;

import org.junit.jupiter.api.BeforeEach;

/** Each test plays in a fresh world, booted the way the start boots it. */
public abstract class GameTestBase {
    protected Game game;

    @BeforeEach
    void newWorld() {
        game = new Game();
    }

    /**
     * The key is down for exactly one tick, so a press reads as one click.
     */
    protected void click(String key) {
        game.press(key);
        game.tick();
        game.release(key);
    }
}
