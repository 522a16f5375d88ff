package com.taltalia.eye.publico.manager;

public class BusManager {
}
