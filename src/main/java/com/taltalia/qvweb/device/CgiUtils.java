package com.taltalia.qvweb.device;

public class CgiUtils {

}
