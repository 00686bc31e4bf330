/*
 * Stand-in for the node library's native half, libgojni.so, which can't be had here. Every native
 * method of package mobile hands its call to the Java stand-in go.StandIn, which keeps each
 * object's values under its refnum and runs the node stand-in.
 */
#include <jni.h>

static jclass standIn(JNIEnv *e) { return (*e)->FindClass(e, "go/StandIn"); }

static jmethodID method(JNIEnv *e, const char *name, const char *sig) {
    return (*e)->GetStaticMethodID(e, standIn(e), name, sig);
}

static jint ref(JNIEnv *e, jobject o) {
    return (*e)->GetIntField(e, o, (*e)->GetFieldID(e, (*e)->GetObjectClass(e, o), "refnum", "I"));
}

#define NEW(C) \
    JNIEXPORT jint JNICALL Java_mobile_##C##__1_1New(JNIEnv *e, jclass c) { \
        return (*e)->CallStaticIntMethod(e, standIn(e), method(e, "newObject", "()I")); }

/* A getter and setter pair; K names the JNI call and go.StandIn's getter, S is the JNI type. */
#define FIELD(C, N, T, K, S) \
    JNIEXPORT T JNICALL Java_mobile_##C##_get##N(JNIEnv *e, jobject o) { \
        return (T) (*e)->CallStatic##K##Method(e, standIn(e), \
            method(e, "get" #K, "(ILjava/lang/String;)" S), ref(e, o), (*e)->NewStringUTF(e, #N)); } \
    JNIEXPORT void JNICALL Java_mobile_##C##_set##N(JNIEnv *e, jobject o, T v) { \
        (*e)->CallStaticVoidMethod(e, standIn(e), \
            method(e, "set", "(ILjava/lang/String;" S ")V"), ref(e, o), (*e)->NewStringUTF(e, #N), v); }
#define Z(C, N) FIELD(C, N, jboolean, Boolean, "Z")
#define J(C, N) FIELD(C, N, jlong, Long, "J")
#define B(C, N) FIELD(C, N, jbyte, Byte, "B")
#define S(C, N) FIELD(C, N, jstring, Object, "Ljava/lang/String;")

NEW(MobileNodeOptions)
Z(MobileNodeOptions, FullNodeMode) Z(MobileNodeOptions, BootnodeMode)
S(MobileNodeOptions, Bootnodes) S(MobileNodeOptions, StaticNodes) S(MobileNodeOptions, DataDir)
S(MobileNodeOptions, WelcomeMessage) S(MobileNodeOptions, BlockchainRpcEndpoint)
S(MobileNodeOptions, SwapInitialDeposit) S(MobileNodeOptions, PaymentThreshold)
Z(MobileNodeOptions, SwapEnable) Z(MobileNodeOptions, ChequebookEnable)
Z(MobileNodeOptions, UsePostageSnapshot) Z(MobileNodeOptions, Mainnet) J(MobileNodeOptions, NetworkID)
S(MobileNodeOptions, NATAddr) J(MobileNodeOptions, CacheCapacity) J(MobileNodeOptions, DBOpenFilesLimit)
J(MobileNodeOptions, DBWriteBufferSize) J(MobileNodeOptions, DBBlockCacheCapacity)
Z(MobileNodeOptions, DBDisableSeeksCompaction) Z(MobileNodeOptions, RetrievalCaching)

NEW(ReadableBandwidthStats)
S(ReadableBandwidthStats, TotalInMB) S(ReadableBandwidthStats, TotalOutMB)
S(ReadableBandwidthStats, RateInMBps) S(ReadableBandwidthStats, RateOutMBps)

NEW(StampData)
S(StampData, Label) S(StampData, BatchIdHex) S(StampData, BatchAmount)
B(StampData, BatchDepth) B(StampData, BucketDepth) Z(StampData, ImmutableFlag)

JNIEXPORT jstring JNICALL Java_mobile_StampManager_buyStamp(JNIEnv *e, jobject o, jstring amount,
        jstring depth, jstring label, jboolean waitTx) {
    return (*e)->CallStaticObjectMethod(e, standIn(e), method(e, "buyStamp",
        "(ILjava/lang/String;Ljava/lang/String;Ljava/lang/String;Z)Ljava/lang/String;"),
        ref(e, o), amount, depth, label, waitTx);
}

JNIEXPORT void JNICALL Java_mobile_StampManager_getAllBatches(JNIEnv *e, jobject o) {
    (*e)->CallStaticVoidMethod(e, standIn(e), method(e, "getAllBatches", "(I)V"), ref(e, o));
}

JNIEXPORT void JNICALL Java_mobile_Mobile_startNode(JNIEnv *e, jclass c, jobject options) {
    (*e)->CallStaticVoidMethod(e, standIn(e), method(e, "startNode", "(I)V"), ref(e, options));
}

JNIEXPORT void JNICALL Java_mobile_Mobile_stopNode(JNIEnv *e, jclass c) {
    (*e)->CallStaticVoidMethod(e, standIn(e), method(e, "stopNode", "()V"));
}
