package com.taltalia.qvweb.userauth;

public class UserAuthRequestHelper {
}
