/*
 * Declares a final class with no fields or methods.
 */
package com.alreza.yuejk;

public final class ResourceIds {
}
