/*
 * Stand-in for the in-house Deimos framework, which no registry serves: registers with Spring MVC
 * the resolver that fills a @HttpHeadersMapping parameter from the request's HTTP headers.
 */
package com.selbevik.deimos.config;

import com.selbevik.deimos.annotations.HttpHeadersMapping;
import com.selbevik.deimos.core.model.HttpHeadersRequest;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.springframework.context.annotation.Configuration;
import org.springframework.core.MethodParameter;
import org.springframework.web.bind.support.WebDataBinderFactory;
import org.springframework.web.context.request.NativeWebRequest;
import org.springframework.web.method.support.HandlerMethodArgumentResolver;
import org.springframework.web.method.support.ModelAndViewContainer;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurer;

@Configuration
public class HttpHeadersResolver implements HandlerMethodArgumentResolver, WebMvcConfigurer {

	@Override
	public void addArgumentResolvers(List<HandlerMethodArgumentResolver> resolvers) {
		resolvers.add(this);
	}

	@Override
	public boolean supportsParameter(MethodParameter parameter) {
		return parameter.hasParameterAnnotation(HttpHeadersMapping.class);
	}

	@Override
	public Object resolveArgument(MethodParameter parameter, ModelAndViewContainer mavContainer,
			NativeWebRequest webRequest, WebDataBinderFactory binderFactory) {
		Map<String, String> headers = new LinkedHashMap<>();
		webRequest.getHeaderNames().forEachRemaining(nombre -> headers.put(nombre, webRequest.getHeader(nombre)));
		return new HttpHeadersRequest(headers);
	}
}
