// Stand-in for the maker's SDK: base service (FirebaseMessagingService subclass, presumably).
package com.taltalia.qvpushf.service;

public class QvFcmPushService {
}
