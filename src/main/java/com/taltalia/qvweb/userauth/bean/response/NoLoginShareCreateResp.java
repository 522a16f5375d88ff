package com.taltalia.qvweb.userauth.bean.response;

/**
 * Empty class: no fields, annotations or methods, so it holds nothing.
 */
public class NoLoginShareCreateResp {
}
