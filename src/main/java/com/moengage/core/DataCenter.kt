package com.moengage.core

/**
 * The MoEngage data centre that a workspace lives in; the application picks the one of its
 * workspace when it configures the SDK.
 */
enum class DataCenter {
    DATA_CENTER_1,
    DATA_CENTER_2,
    DATA_CENTER_3,
    DATA_CENTER_4,
    DATA_CENTER_5,
    DATA_CENTER_6,
    DATA_CENTER_101,
}
