/* Stand-in for the app's native library native-lib: stringFromJNI2() returns the settings app.server.url + "K1K" + app.category.code (Java system properties), nothing else. */
#include <jni.h>
#include <stdlib.h>
#include <string.h>

/* The system property's value as a new C string ("" when it is not set). */
static char *property(JNIEnv *env, const char *name)
{
    jclass system = (*env)->FindClass(env, "java/lang/System");
    jmethodID get = (*env)->GetStaticMethodID(env, system, "getProperty", "(Ljava/lang/String;)Ljava/lang/String;");
    jstring value = (jstring) (*env)->CallStaticObjectMethod(env, system, get, (*env)->NewStringUTF(env, name));
    const char *chars = value ? (*env)->GetStringUTFChars(env, value, NULL) : "";
    char *copy = strdup(chars);
    if (value) (*env)->ReleaseStringUTFChars(env, value, chars);
    return copy;
}

JNIEXPORT jstring JNICALL Java_rk_mpgkinhindi_SplashScreen_stringFromJNI2(JNIEnv *env, jobject thiz)
{
    char *url = property(env, "app.server.url"), *code = property(env, "app.category.code");
    char *joined = malloc(strlen(url) + strlen(code) + 4);
    strcpy(joined, url);
    strcat(joined, "K1K");
    strcat(joined, code);
    jstring result = (*env)->NewStringUTF(env, joined);
    free(url);
    free(code);
    free(joined);
    return result;
}
