/*
 * Carries an account with its password, email and verification code so the register model can read
 * them in one object; being Serializable, it can be put in an Intent or Bundle. Each constructor
 * sets only account, or account and password; email and verifyCode stay null until their setters
 * run.
 */
package com.taltalia.eye.account.entity.card;

import java.io.Serializable;

public class UserCard implements Serializable {

    private String account;
    private String password;
    private String email;
    private String verifyCode;

    public UserCard(String account) {
        this.account = account;
    }

    public UserCard(String account, String password) {
        this.account = account;
        this.password = password;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getVerifyCode() {
        return verifyCode;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }
}
