package com.taltalia.eye.push;

public class PushHelperService {
}
