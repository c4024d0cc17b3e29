/*
 * Storage operations for saved devices: insert, update, delete one or all, look up by identifier,
 * and list every row.
 */
package com.tordadex.findn.data.dao;

import com.tordadex.findn.data.entity.SpotDevice;

import java.util.List;

public interface DeviceDao {
    void insertDevice(SpotDevice device);

    void deleteDevice(SpotDevice device);

    void updateDevice(SpotDevice device);

    SpotDevice queryDevice(String identifier);

    void deleteAll();

    List<SpotDevice> getDeviceList();
}
