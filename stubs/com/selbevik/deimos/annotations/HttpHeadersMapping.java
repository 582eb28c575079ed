/*
 * Stand-in for the in-house Deimos framework, which no registry serves: marks the controller
 * parameter that HttpHeadersResolver fills with the request's HTTP headers.
 */
package com.selbevik.deimos.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.PARAMETER)
@Retention(RetentionPolicy.RUNTIME)
public @interface HttpHeadersMapping {
}
