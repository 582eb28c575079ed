/*
 * Stand-in for the in-house Deimos framework, which no registry serves: the HTTP headers of one
 * request, as the logs print them.
 */
package com.selbevik.deimos.core.model;

import java.util.Map;

import lombok.Data;

@Data
public class HttpHeadersRequest {
	private final Map<String, String> headers;
}
