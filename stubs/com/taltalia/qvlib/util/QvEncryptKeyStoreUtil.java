// Stand-in for the maker's SDK: static utility (Android Keystore).
package com.taltalia.qvlib.util;

public class QvEncryptKeyStoreUtil {
}
