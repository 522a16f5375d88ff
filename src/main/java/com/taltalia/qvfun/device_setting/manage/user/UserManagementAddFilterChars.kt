/*
 * Collects every character of an ASCII and a full-width punctuation string into one set, so
 * repeated characters are kept once.
 */
package com.taltalia.qvfun.device_setting.manage.user

/**
 * 过滤字符集
 */
internal object UserManagementAddFilterChars : () -> Set<Char> {
    override fun invoke(): Set<Char> = buildSet {
        val str = buildString {
            append("\\\\.!@#\$%^&*()\\-+=\\[\\]\\{\\};:'\"<>,./?`~")
            append("·！@#￥%……&*（）——+=×÷_{}|【】‘；：”“’。，、？")
        }
        addAll(str.toCharArray().map { it })
    }

}
