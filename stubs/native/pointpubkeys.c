/*
 * Stand-in for the product's native key library libpointpubkeys, which cannot be had (it holds the
 * product's secrets). Same JNI entry points as the one WelmeToConfig loads; the AES key and IV come
 * from settings: the environment variables WELMETO_SECRET_KEY and WELMETO_SECRET_IV (empty when unset).
 * Built by gcc in the Maven build (build/prepare.sh) into target/native/libpointpubkeys.so.
 */
#include <jni.h>
#include <stdlib.h>

static jstring from_env(JNIEnv *env, const char *name) {
    const char *value = getenv(name);
    return (*env)->NewStringUTF(env, value != NULL ? value : "");
}

JNIEXPORT jstring JNICALL
Java_kr_welmeto_sdk_data_remote_model_config_WelmeToConfig_getSecretKey(JNIEnv *env, jobject self) {
    (void) self;
    return from_env(env, "WELMETO_SECRET_KEY");
}

JNIEXPORT jstring JNICALL
Java_kr_welmeto_sdk_data_remote_model_config_WelmeToConfig_getSecretIV(JNIEnv *env, jobject self) {
    (void) self;
    return from_env(env, "WELMETO_SECRET_IV");
}
