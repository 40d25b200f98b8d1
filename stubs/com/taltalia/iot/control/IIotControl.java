// Stand-in for the maker's SDK: the IoT control channel the app may plug in.
package com.taltalia.iot.control;

public interface IIotControl {
}
