/*
 * Pairs a required topic name with a required callback string, both non-null.
 */
package com.welsaza.firebase_integration

import androidx.annotation.Keep

import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class SubscribeToTopicInput(val topicName: String, val callback: String)
