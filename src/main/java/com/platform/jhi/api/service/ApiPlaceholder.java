/*
 * An empty interface whose only content is its class-level annotation.
 */
package com.platform.jhi.api.service;

@a.b.BaseUrl("https://apps.portal.example/app/")
public interface ApiPlaceholder {
}
