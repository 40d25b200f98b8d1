/*
 * A singleton function object that builds a new DeviceListConfigAdapter on every invocation.
 */
package com.taltalia.eye.device.manage.ui.view.fragment

import com.taltalia.eye.device.manage.ui.adapter.DeviceListConfigAdapter

internal object DeviceListConfigAdapterFactory : () -> DeviceListConfigAdapter {
  override fun invoke(): DeviceListConfigAdapter = DeviceListConfigAdapter()
}
