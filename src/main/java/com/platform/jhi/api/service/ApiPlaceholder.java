package com.platform.jhi.api.service;

/**
 * Declares no requests. It carries the same address string as LoginApi.
 */
@a.b.a_2(a = "https://apps.portal.example/app/")
public interface ApiPlaceholder {
}
