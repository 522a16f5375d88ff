package com.taltalia.eye.publico.adapter;

public class ExpandableAdapter {
}
