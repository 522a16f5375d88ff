package com.taltalia.eye.publico.share;

public class ShareUtil {
}
