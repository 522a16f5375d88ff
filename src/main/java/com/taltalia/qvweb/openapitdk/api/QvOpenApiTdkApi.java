package com.taltalia.qvweb.openapitdk.api;

public interface QvOpenApiTdkApi {
}
