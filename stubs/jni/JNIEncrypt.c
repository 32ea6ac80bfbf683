/*
 * Stand-in for the app's native library JNIEncrypt (the real one is not available).
 * EngineAK hands back the API key of this machine's stand-in server, read from the setting
 * TADABBOR_API_KEY (environment) with the stand-in server's default; GetPositionById returns a plain
 * value. Nothing is decoded here.
 */
#include <jni.h>
#include <stdlib.h>

JNIEXPORT jstring JNICALL
Java_ir_almelix_mpapp_dataproviders_OnlineDAO_EngineAK(JNIEnv *env, jobject self) {
    const char *key = getenv("TADABBOR_API_KEY");
    return (*env)->NewStringUTF(env, key != NULL ? key : "local-test-key");
}

JNIEXPORT jint JNICALL
Java_ir_almelix_mpapp_activities_PostActivity_GetPositionById(JNIEnv *env, jobject self, jobject retrofit) {
    return 0;
}
