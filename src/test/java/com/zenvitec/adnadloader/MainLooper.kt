package com.zenvitec.adnadloader

import android.os.Looper
import io.reactivex.Single
import io.reactivex.observers.TestObserver
import org.robolectric.Shadows.shadowOf

/** Subscribes, then runs what the SDKs posted to the main looper, as an app's main thread would. */
fun <T> Single<T>.awaitOnMainLooper(): TestObserver<T> = test().also { shadowOf(Looper.getMainLooper()).idle() }
