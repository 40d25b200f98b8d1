// Stand-in for the maker's SDK: Application base class with static getInstance() (the app's com.taltalia.common.base.App presumably extends it).
package com.taltalia.qvlib.base;

public class QvBaseApp {
}
