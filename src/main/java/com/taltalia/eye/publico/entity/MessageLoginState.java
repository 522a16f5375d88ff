package com.taltalia.eye.publico.entity;

/**
 * EventBus message: the sign-in state changed (true when signed in).
 */
public class MessageLoginState {

    private final boolean login;

    public MessageLoginState(boolean login) {
        this.login = login;
    }

    public boolean isLogin() {
        return login;
    }
}
