/*
 * Three states of a load: in progress, completed or failed.
 */
package com.welvidor.ivp.core

enum class LoadStatus {
    LOADING, FINISHED, ERROR
}
