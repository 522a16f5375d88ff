/*
 * An option row: a type code, its title, and whether it is currently selected.
 */
package com.taltalia.eye.account.common

data class GoogleTime(val type: Int, val title: String, var isSelect: Boolean)
