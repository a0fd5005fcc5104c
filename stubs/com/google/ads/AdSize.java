// Stand-in for the legacy ad SDK's banner size: only its type is used; it holds nothing.
package com.google.ads;

public final class AdSize {
}
