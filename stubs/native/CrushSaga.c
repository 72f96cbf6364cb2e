/*
 * Stand-in for the game's native library libCrushSaga (the Cocos2d-x game itself is not rebuilt
 * here). Every native method that com.nf.service.PushJniService declares prints its call and its
 * arguments through Java's System.out, and returns a plain value: 0, false or "".
 */
#include <jni.h>
#include <stdio.h>
#include <string.h>

static void say(JNIEnv *env, const char *line) {
    jclass system = (*env)->FindClass(env, "java/lang/System");
    jfieldID outField = (*env)->GetStaticFieldID(env, system, "out", "Ljava/io/PrintStream;");
    jobject out = (*env)->GetStaticObjectField(env, system, outField);
    jclass printStream = (*env)->GetObjectClass(env, out);
    jmethodID println = (*env)->GetMethodID(env, printStream, "println", "(Ljava/lang/String;)V");
    jstring text = (*env)->NewStringUTF(env, line);
    (*env)->CallVoidMethod(env, out, println, text);
    (*env)->DeleteLocalRef(env, text);
}

static void append(JNIEnv *env, char *line, size_t size, const char *sep, char kind, void *value) {
    char part[512];
    switch (kind) {
        case 'I': snprintf(part, sizeof part, "%s%d", sep, *(jint *) value); break;
        case 'Z': snprintf(part, sizeof part, "%s%s", sep, *(jboolean *) value ? "true" : "false"); break;
        case 'O': snprintf(part, sizeof part, "%s<object>", sep); break;
        default: {
            jstring s = *(jstring *) value;
            if (s == NULL) {
                snprintf(part, sizeof part, "%snull", sep);
            } else {
                const char *chars = (*env)->GetStringUTFChars(env, s, NULL);
                snprintf(part, sizeof part, "%s\"%s\"", sep, chars);
                (*env)->ReleaseStringUTFChars(env, s, chars);
            }
        }
    }
    strncat(line, part, size - strlen(line) - 1);
}

JNIEXPORT void JNICALL Java_com_nf_service_PushJniService_appActivityOnCreate(JNIEnv *env, jclass cls) {
    char line[2048] = "native PushJniService.appActivityOnCreate(";
    strncat(line, ")", sizeof line - strlen(line) - 1);
    say(env, line);
}

JNIEXPORT void JNICALL Java_com_nf_service_PushJniService_SimulateBackgroundAction(JNIEnv *env, jclass cls, jint a0) {
    char line[2048] = "native PushJniService.SimulateBackgroundAction(";
    append(env, line, sizeof line, "", 'I', &a0);
    strncat(line, ")", sizeof line - strlen(line) - 1);
    say(env, line);
}

JNIEXPORT void JNICALL Java_com_nf_service_PushJniService_OnAdStatusListen(JNIEnv *env, jclass cls, jint a0, jint a1, jstring a2) {
    char line[2048] = "native PushJniService.OnAdStatusListen(";
    append(env, line, sizeof line, "", 'I', &a0);
    append(env, line, sizeof line, ", ", 'I', &a1);
    append(env, line, sizeof line, ", ", 'S', &a2);
    strncat(line, ")", sizeof line - strlen(line) - 1);
    say(env, line);
}

JNIEXPORT void JNICALL Java_com_nf_service_PushJniService_onVideoAdReward(JNIEnv *env, jclass cls, jint a0, jint a1, jstring a2) {
    char line[2048] = "native PushJniService.onVideoAdReward(";
    append(env, line, sizeof line, "", 'I', &a0);
    append(env, line, sizeof line, ", ", 'I', &a1);
    append(env, line, sizeof line, ", ", 'S', &a2);
    strncat(line, ")", sizeof line - strlen(line) - 1);
    say(env, line);
}

JNIEXPORT void JNICALL Java_com_nf_service_PushJniService_playAds(JNIEnv *env, jclass cls, jint a0) {
    char line[2048] = "native PushJniService.playAds(";
    append(env, line, sizeof line, "", 'I', &a0);
    strncat(line, ")", sizeof line - strlen(line) - 1);
    say(env, line);
}

JNIEXPORT void JNICALL Java_com_nf_service_PushJniService_playVideoEnd(JNIEnv *env, jclass cls) {
    char line[2048] = "native PushJniService.playVideoEnd(";
    strncat(line, ")", sizeof line - strlen(line) - 1);
    say(env, line);
}

JNIEXPORT void JNICALL Java_com_nf_service_PushJniService_onReward(JNIEnv *env, jclass cls, jint a0) {
    char line[2048] = "native PushJniService.onReward(";
    append(env, line, sizeof line, "", 'I', &a0);
    strncat(line, ")", sizeof line - strlen(line) - 1);
    say(env, line);
}

JNIEXPORT void JNICALL Java_com_nf_service_PushJniService_sendWakeReward(JNIEnv *env, jclass cls) {
    char line[2048] = "native PushJniService.sendWakeReward(";
    strncat(line, ")", sizeof line - strlen(line) - 1);
    say(env, line);
}

JNIEXPORT void JNICALL Java_com_nf_service_PushJniService_updateNavicat(JNIEnv *env, jclass cls, jstring a0, jint a1) {
    char line[2048] = "native PushJniService.updateNavicat(";
    append(env, line, sizeof line, "", 'S', &a0);
    append(env, line, sizeof line, ", ", 'I', &a1);
    strncat(line, ")", sizeof line - strlen(line) - 1);
    say(env, line);
}

JNIEXPORT void JNICALL Java_com_nf_service_PushJniService_shareSuccess(JNIEnv *env, jclass cls) {
    char line[2048] = "native PushJniService.shareSuccess(";
    strncat(line, ")", sizeof line - strlen(line) - 1);
    say(env, line);
}

JNIEXPORT void JNICALL Java_com_nf_service_PushJniService_shareFail(JNIEnv *env, jclass cls) {
    char line[2048] = "native PushJniService.shareFail(";
    strncat(line, ")", sizeof line - strlen(line) - 1);
    say(env, line);
}

JNIEXPORT void JNICALL Java_com_nf_service_PushJniService_paySuccess(JNIEnv *env, jclass cls, jstring a0) {
    char line[2048] = "native PushJniService.paySuccess(";
    append(env, line, sizeof line, "", 'S', &a0);
    strncat(line, ")", sizeof line - strlen(line) - 1);
    say(env, line);
}

JNIEXPORT void JNICALL Java_com_nf_service_PushJniService_payFail(JNIEnv *env, jclass cls) {
    char line[2048] = "native PushJniService.payFail(";
    strncat(line, ")", sizeof line - strlen(line) - 1);
    say(env, line);
}

JNIEXPORT void JNICALL Java_com_nf_service_PushJniService_payCancel(JNIEnv *env, jclass cls) {
    char line[2048] = "native PushJniService.payCancel(";
    strncat(line, ")", sizeof line - strlen(line) - 1);
    say(env, line);
}

JNIEXPORT void JNICALL Java_com_nf_service_PushJniService_loginSuccess(JNIEnv *env, jclass cls, jint a0) {
    char line[2048] = "native PushJniService.loginSuccess(";
    append(env, line, sizeof line, "", 'I', &a0);
    strncat(line, ")", sizeof line - strlen(line) - 1);
    say(env, line);
}

JNIEXPORT void JNICALL Java_com_nf_service_PushJniService_loginFail(JNIEnv *env, jclass cls, jint a0) {
    char line[2048] = "native PushJniService.loginFail(";
    append(env, line, sizeof line, "", 'I', &a0);
    strncat(line, ")", sizeof line - strlen(line) - 1);
    say(env, line);
}

JNIEXPORT jint JNICALL Java_com_nf_service_PushJniService_getSwitchById(JNIEnv *env, jclass cls, jint a0) {
    char line[2048] = "native PushJniService.getSwitchById(";
    append(env, line, sizeof line, "", 'I', &a0);
    strncat(line, ")", sizeof line - strlen(line) - 1);
    say(env, line);
    return 0;
}

JNIEXPORT void JNICALL Java_com_nf_service_PushJniService_setSound(JNIEnv *env, jclass cls, jboolean a0, jboolean a1) {
    char line[2048] = "native PushJniService.setSound(";
    append(env, line, sizeof line, "", 'Z', &a0);
    append(env, line, sizeof line, ", ", 'Z', &a1);
    strncat(line, ")", sizeof line - strlen(line) - 1);
    say(env, line);
}

JNIEXPORT void JNICALL Java_com_nf_service_PushJniService_resumeSound(JNIEnv *env, jclass cls) {
    char line[2048] = "native PushJniService.resumeSound(";
    strncat(line, ")", sizeof line - strlen(line) - 1);
    say(env, line);
}

JNIEXPORT jstring JNICALL Java_com_nf_service_PushJniService_signData(JNIEnv *env, jclass cls, jobject a0) {
    char line[2048] = "native PushJniService.signData(";
    append(env, line, sizeof line, "", 'O', &a0);
    strncat(line, ")", sizeof line - strlen(line) - 1);
    say(env, line);
    return (*env)->NewStringUTF(env, "");
}

JNIEXPORT void JNICALL Java_com_nf_service_PushJniService_getGoods(JNIEnv *env, jclass cls, jstring a0) {
    char line[2048] = "native PushJniService.getGoods(";
    append(env, line, sizeof line, "", 'S', &a0);
    strncat(line, ")", sizeof line - strlen(line) - 1);
    say(env, line);
}

JNIEXPORT jstring JNICALL Java_com_nf_service_PushJniService_getPropertyByKey(JNIEnv *env, jclass cls, jstring a0) {
    char line[2048] = "native PushJniService.getPropertyByKey(";
    append(env, line, sizeof line, "", 'S', &a0);
    strncat(line, ")", sizeof line - strlen(line) - 1);
    say(env, line);
    return (*env)->NewStringUTF(env, "");
}

JNIEXPORT void JNICALL Java_com_nf_service_PushJniService_checkOrderDetailStatus(JNIEnv *env, jclass cls, jint a0, jstring a1) {
    char line[2048] = "native PushJniService.checkOrderDetailStatus(";
    append(env, line, sizeof line, "", 'I', &a0);
    append(env, line, sizeof line, ", ", 'S', &a1);
    strncat(line, ")", sizeof line - strlen(line) - 1);
    say(env, line);
}

JNIEXPORT void JNICALL Java_com_nf_service_PushJniService_sendPushData(JNIEnv *env, jclass cls, jstring a0) {
    char line[2048] = "native PushJniService.sendPushData(";
    append(env, line, sizeof line, "", 'S', &a0);
    strncat(line, ")", sizeof line - strlen(line) - 1);
    say(env, line);
}

JNIEXPORT jint JNICALL Java_com_nf_service_PushJniService_getUMengVersion(JNIEnv *env, jclass cls) {
    char line[2048] = "native PushJniService.getUMengVersion(";
    strncat(line, ")", sizeof line - strlen(line) - 1);
    say(env, line);
    return 0;
}

JNIEXPORT void JNICALL Java_com_nf_service_PushJniService_httpResponseMsg(JNIEnv *env, jclass cls, jstring a0) {
    char line[2048] = "native PushJniService.httpResponseMsg(";
    append(env, line, sizeof line, "", 'S', &a0);
    strncat(line, ")", sizeof line - strlen(line) - 1);
    say(env, line);
}

JNIEXPORT void JNICALL Java_com_nf_service_PushJniService_pushDataByType(JNIEnv *env, jclass cls, jint a0, jstring a1) {
    char line[2048] = "native PushJniService.pushDataByType(";
    append(env, line, sizeof line, "", 'I', &a0);
    append(env, line, sizeof line, ", ", 'S', &a1);
    strncat(line, ")", sizeof line - strlen(line) - 1);
    say(env, line);
}

JNIEXPORT void JNICALL Java_com_nf_service_PushJniService_gameRequestCallback(JNIEnv *env, jclass cls, jint a0) {
    char line[2048] = "native PushJniService.gameRequestCallback(";
    append(env, line, sizeof line, "", 'I', &a0);
    strncat(line, ")", sizeof line - strlen(line) - 1);
    say(env, line);
}

JNIEXPORT void JNICALL Java_com_nf_service_PushJniService_sendFacebookId(JNIEnv *env, jclass cls, jstring a0) {
    char line[2048] = "native PushJniService.sendFacebookId(";
    append(env, line, sizeof line, "", 'S', &a0);
    strncat(line, ")", sizeof line - strlen(line) - 1);
    say(env, line);
}

JNIEXPORT void JNICALL Java_com_nf_service_PushJniService_sendFacebookUserData(JNIEnv *env, jclass cls, jstring a0) {
    char line[2048] = "native PushJniService.sendFacebookUserData(";
    append(env, line, sizeof line, "", 'S', &a0);
    strncat(line, ")", sizeof line - strlen(line) - 1);
    say(env, line);
}

JNIEXPORT void JNICALL Java_com_nf_service_PushJniService_sendFbFriendsData(JNIEnv *env, jclass cls, jstring a0) {
    char line[2048] = "native PushJniService.sendFbFriendsData(";
    append(env, line, sizeof line, "", 'S', &a0);
    strncat(line, ")", sizeof line - strlen(line) - 1);
    say(env, line);
}

JNIEXPORT void JNICALL Java_com_nf_service_PushJniService_pushFirebaseRemoteConfig(JNIEnv *env, jclass cls, jstring a0) {
    char line[2048] = "native PushJniService.pushFirebaseRemoteConfig(";
    append(env, line, sizeof line, "", 'S', &a0);
    strncat(line, ")", sizeof line - strlen(line) - 1);
    say(env, line);
}

JNIEXPORT void JNICALL Java_com_nf_service_PushJniService_pushScoreByGPSocre(JNIEnv *env, jclass cls, jint a0, jint a1) {
    char line[2048] = "native PushJniService.pushScoreByGPSocre(";
    append(env, line, sizeof line, "", 'I', &a0);
    append(env, line, sizeof line, ", ", 'I', &a1);
    strncat(line, ")", sizeof line - strlen(line) - 1);
    say(env, line);
}

JNIEXPORT void JNICALL Java_com_nf_service_PushJniService_setTest(JNIEnv *env, jclass cls, jint a0) {
    char line[2048] = "native PushJniService.setTest(";
    append(env, line, sizeof line, "", 'I', &a0);
    strncat(line, ")", sizeof line - strlen(line) - 1);
    say(env, line);
}

JNIEXPORT void JNICALL Java_com_nf_service_PushJniService_onConfigurationChanged(JNIEnv *env, jclass cls) {
    char line[2048] = "native PushJniService.onConfigurationChanged(";
    strncat(line, ")", sizeof line - strlen(line) - 1);
    say(env, line);
}

JNIEXPORT void JNICALL Java_com_nf_service_PushJniService_requestPermissionsResult(JNIEnv *env, jclass cls, jint a0) {
    char line[2048] = "native PushJniService.requestPermissionsResult(";
    append(env, line, sizeof line, "", 'I', &a0);
    strncat(line, ")", sizeof line - strlen(line) - 1);
    say(env, line);
}

JNIEXPORT void JNICALL Java_com_nf_service_PushJniService_downloadFinished(JNIEnv *env, jclass cls, jint a0) {
    char line[2048] = "native PushJniService.downloadFinished(";
    append(env, line, sizeof line, "", 'I', &a0);
    strncat(line, ")", sizeof line - strlen(line) - 1);
    say(env, line);
}

JNIEXPORT void JNICALL Java_com_nf_service_PushJniService_initServiceEnd(JNIEnv *env, jclass cls) {
    char line[2048] = "native PushJniService.initServiceEnd(";
    strncat(line, ")", sizeof line - strlen(line) - 1);
    say(env, line);
}

JNIEXPORT void JNICALL Java_com_nf_service_PushJniService_enterForeground(JNIEnv *env, jclass cls) {
    char line[2048] = "native PushJniService.enterForeground(";
    strncat(line, ")", sizeof line - strlen(line) - 1);
    say(env, line);
}

JNIEXPORT void JNICALL Java_com_nf_service_PushJniService_sendSkuDetails(JNIEnv *env, jclass cls, jstring a0) {
    char line[2048] = "native PushJniService.sendSkuDetails(";
    append(env, line, sizeof line, "", 'S', &a0);
    strncat(line, ")", sizeof line - strlen(line) - 1);
    say(env, line);
}
