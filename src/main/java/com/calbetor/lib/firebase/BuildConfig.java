package com.calbetor.lib.firebase;

public final class BuildConfig {
}
