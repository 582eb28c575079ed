/*
 * Stand-in for the in-house Deimos framework, which no registry serves: the categories of a
 * DeimosException.
 */
package com.selbevik.deimos.core.constants;

public enum ErrorCategory {
	INVALID_REQUEST
}
