// Stand-in for ARouter: a service found by ARouter.navigation(Class), made once and initialised with the app context.
package com.alibaba.android.arouter.facade.template;

import android.content.Context;

public interface IProvider {
    void init(Context context);
}
