/*
 * A class with no fields, methods or constructor of its own.
 */
package com.zenbezo.manager.http;

public class EmptyPlaceholder {
}
