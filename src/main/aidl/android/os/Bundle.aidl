// The platform Bundle, declared for the AIDL tool (Android's own framework declaration).
package android.os;

parcelable Bundle;
