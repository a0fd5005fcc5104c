// Stand-in for the analytics SDK's Log class: only its type is used (an unused field); it does nothing.
package com.google.analytics.tracking.android;

public final class Log {
}
