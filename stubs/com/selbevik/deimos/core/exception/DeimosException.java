/*
 * Stand-in for the in-house Deimos framework, which no registry serves: an error whose message
 * carries its category and system code.
 */
package com.selbevik.deimos.core.exception;

import com.selbevik.deimos.core.constants.ErrorCategory;

import lombok.Builder;

public class DeimosException extends Exception {

	private static final long serialVersionUID = 1L;

	@Builder
	private DeimosException(String systemCode, ErrorCategory category) {
		super(category + ": " + systemCode);
	}
}
