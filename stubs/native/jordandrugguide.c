/* Stand-in for the app's native library jordandrugguide (its source is not in the project), loaded
 * by MS.kt. ssx(packageName) gives this build's own 64-byte key, derived from the package name by a
 * hash chain, as a JSON byte array of signed numbers ("[12,-5,...]"); ssy() gives an empty
 * purchases key (the purchases stand-in needs none). Built by Maven with gcc into target/native. */
#include <jni.h>
#include <stdint.h>
#include <stdio.h>
#include <string.h>

#define KEY_LEN 64

JNIEXPORT jstring JNICALL Java_io_norlero_jordandrugguide_MS_ssx(JNIEnv *env, jobject self, jstring package_name) {
    const char *name = (*env)->GetStringUTFChars(env, package_name, NULL);
    if (name == NULL) return NULL;
    uint32_t h = 2166136261u; /* FNV-1a over the name's bytes */
    for (const unsigned char *p = (const unsigned char *)name; *p; p++) h = (h ^ *p) * 16777619u;
    (*env)->ReleaseStringUTFChars(env, package_name, name);

    char out[KEY_LEN * 5 + 3];
    size_t n = 0;
    out[n++] = '[';
    for (int i = 0; i < KEY_LEN; i++) {
        h ^= h << 13; h ^= h >> 17; h ^= h << 5; /* xorshift step: the next link of the chain */
        n += (size_t)snprintf(out + n, sizeof out - n, i ? ",%d" : "%d", (int)(int8_t)(h >> 24));
    }
    out[n++] = ']';
    out[n] = '\0';
    return (*env)->NewStringUTF(env, out);
}

JNIEXPORT jstring JNICALL Java_io_norlero_jordandrugguide_MS_ssy(JNIEnv *env, jobject self) {
    return (*env)->NewStringUTF(env, "");
}
