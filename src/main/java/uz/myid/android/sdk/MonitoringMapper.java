/*
 * Converts log records between storage and report forms. It builds MonitoringEntity rows from two
 * strings and maps stored entities to DeliveryAddressDto values, one by one or as a list.
 * buildReport then flattens such values into a LogResponseDto whose content holds one "time
 * message" line per entry.
 */
package uz.myid.android.sdk;

import cloud.mindbox.mobile_sdk.monitoring.data.room.entities.MonitoringEntity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class MonitoringMapper {
    public final MonitoringEntity createEntity(String str, String str2) {
        return new MonitoringEntity(0L, str, str2, 1, null);
    }

    public final List toDomainList(List list) {
        Iterable iterable = (Iterable) list;
        ArrayList arrayList = new ArrayList(CollectionUtils.collectionSizeOrDefault(iterable, 10));
        Iterator it = iterable.iterator();
        while (it.hasNext()) {
            arrayList.add(toDomain((MonitoringEntity) it.next()));
        }
        return arrayList;
    }

    /**
     * Lines are appended in list order with a single space between the two parts, so a time
     * rendering as T and a message M give "T M".
     */
    public final LogResponseDto buildReport(String str, String str2, List list) {
        Iterable iterable = (Iterable) list;
        LogResponseDto logResponseDto = new LogResponseDto(str, str2, new ArrayList());
        Iterator it = iterable.iterator();
        while (it.hasNext()) {
            DeliveryAddressDto deliveryAddressDto = (DeliveryAddressDto) it.next();
            logResponseDto.getContent().add(deliveryAddressDto.getTime() + " " + deliveryAddressDto.getMessage());
        }
        return logResponseDto;
    }

    public final DeliveryAddressDto toDomain(MonitoringEntity monitoringEntity) {
        // The first entity value is parsed by TimeConverter, and the second is passed through
        // unchanged.
        return new DeliveryAddressDto(TimeConverter.parse(monitoringEntity.c()), monitoringEntity.b());
    }
}
