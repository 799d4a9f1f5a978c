/*
 * Runtime-visible annotation on a type, holding one required string: the server address for that
 * type.
 */
package a.b;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 接口的服务器地址（base URL），ServiceLocator.create 按此地址为每个接口建立 Retrofit
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface BaseUrl {
    String value();
}
