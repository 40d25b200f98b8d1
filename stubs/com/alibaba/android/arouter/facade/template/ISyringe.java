// Stand-in for ARouter: the injector a class's $$ARouter$$Autowired companion implements.
package com.alibaba.android.arouter.facade.template;

public interface ISyringe {
    void inject(Object target);
}
