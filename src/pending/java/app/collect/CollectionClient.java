package app.collect;

import android.os.SystemClock;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import app.util4.AppUtils2;

/**
 * Settings and the sender live in static fields, so constructing a client changes them for every
 * caller.
 */
public final class CollectionClient {

    /**
     * 初始化采集和发送的配置.
     */
    public CollectionClient(String keyHead, String extraTag, String tag, String keyTail, Sender sender) {
        // Null keyTail or extraTag keeps the previous value, but keyHead and tag are always
        // overwritten, even with null.
        CollectConfig.source = 4;
        if (keyTail != null) {
            CollectConfig.keyTail = keyTail;
        }
        CollectConfig.keyHead = keyHead;
        if (extraTag != null) {
            CollectConfig.extraTag = extraTag;
        }
        CollectConfig.tag = tag;
        SenderHolder.sender = sender;
    }

    /**
     * Returns null when the position moved under 10 m from the last accepted point, or when
     * neither cells nor Wi-Fi changed.
     */
    public static CollectResult collect(CollectEngine.Request request) {
        if (CollectEngine.instance == null) {
            // The second null check under the lock stops two threads from each creating an engine.
            synchronized (CollectEngine.lock) {
                if (CollectEngine.instance == null) {
                    CollectEngine.instance = new CollectEngine();
                }
            }
        }
        CollectEngine engine = CollectEngine.instance;
        long currentTimeMillis = System.currentTimeMillis();
        SystemClock.elapsedRealtime();
        LocationInfo previousLocation = engine.lastLocation;
        CollectResult result;
        // 距上次采集位置不足 10 米时不再采集
        if (previousLocation != null && !(request.location.distanceTo(previousLocation) >= 10.0)) {
            // The reference point is not updated here, so small moves add up until they reach 10
            // m.
            result = null;
        } else {
            CellCollector cellCollector = engine.cellCollector;
            LocationInfo cellLocation = request.location;
            boolean skipCells = request.skipCells;
            byte networkType = request.networkType;
            String operator = request.operator;
            List<CellInfo> cells = request.cells;
            CellCollector.Snapshot cellSnapshot;
            if (skipCells) {
                // The shared snapshot is reset even when cells are skipped, so stale cells never
                // carry over.
                cellCollector.snapshot.reset();
                cellSnapshot = null;
            } else {
                CellCollector.Snapshot snapshot = cellCollector.snapshot;
                snapshot.reset();
                snapshot.networkType = networkType;
                snapshot.operator = operator;
                if (cells != null) {
                    snapshot.cells.addAll(cells);
                    for (CellInfo cell : snapshot.cells) {
                        // If several cells are registered, the last primary and the last secondary
                        // seen are kept.
                        if (!cell.secondary && cell.registered) {
                            snapshot.mainCell = cell;
                            continue;
                        }
                        if (cell.secondary && cell.registered) {
                            snapshot.secondaryCell = cell;
                        }
                    }
                }
                CellInfo mainCell = snapshot.mainCell;
                // The main cell is preferred and the secondary is the fallback.
                snapshot.currentCell = mainCell == null ? snapshot.secondaryCell : mainCell;
                if (cellCollector.snapshot.currentCell != null) {
                    boolean cellChanged;
                    if (cellCollector.lastLocation != null) {
                        // 精度越差，判定为移动所需的距离越大
                        float accuracy = cellLocation.accuracy;
                        // For example, accuracy 15 gives 2000 m, accuracy 5 gives 500 m, and
                        // accuracy 2 gives 100 m.
                        float threshold = accuracy > 10.0F ? 2000.0F : accuracy > 2.0F ? 500.0F : 100.0F;
                        cellChanged = cellLocation.distanceTo(cellCollector.lastLocation) > threshold
                                || !CellCollector.Snapshot.sameCell(cellCollector.snapshot.mainCell, cellCollector.lastMainCell)
                                || !CellCollector.Snapshot.sameCell(cellCollector.snapshot.secondaryCell, cellCollector.lastSecondaryCell);
                    } else {
                        cellChanged = true;
                    }
                    if (cellChanged) {
                        CellCollector.Snapshot current = cellCollector.snapshot;
                        // The last state is stored only when a change is reported, so later calls
                        // compare against the last reported cells.
                        cellCollector.lastMainCell = current.mainCell;
                        cellCollector.lastSecondaryCell = current.secondaryCell;
                        cellCollector.lastLocation = cellLocation;
                        AppUtils2.sortList(current.cells);
                        CellCollector.Snapshot latest = cellCollector.snapshot;
                        // The cache is shared and holds at most three entries; all reads and
                        // writes happen under its lock.
                        synchronized (cellCollector.cellCache) {
                            for (CellInfo cell : latest.cells) {
                                if (cell != null && cell.registered) {
                                    CellInfo copy = cell.copy();
                                    // Uses the monotonic clock, so changes to wall-clock time do
                                    // not affect cache age.
                                    copy.lastSeen = SystemClock.elapsedRealtime();
                                    int size = cellCollector.cellCache.size();
                                    if (size != 0) {
                                        long oldest = Long.MAX_VALUE;
                                        int index = 0;
                                        int oldestIndex = -1;
                                        while (index < size) {
                                            CellInfo cached = cellCollector.cellCache.get(index);
                                            // The loop either finds an equal cached cell or tracks
                                            // the smallest lastSeen; on a tie the later index
                                            // wins.
                                            if (!copy.equals(cached)) {
                                                oldest = Math.min(oldest, cached.lastSeen);
                                                if (oldest == cached.lastSeen) {
                                                    oldestIndex = index;
                                                }
                                                index++;
                                                continue;
                                            }
                                            // 已缓存的基站只更新时间
                                            if (copy.time != cached.time) {
                                                cached.lastSeen = copy.time;
                                                cached.time = copy.time;
                                            }
                                            // -1 marks a match, so the copy is not added.
                                            oldestIndex = -1;
                                            break;
                                        }
                                        if (oldestIndex < 0) {
                                            continue;
                                        }
                                        // 缓存已满时替换最旧的一条
                                        if (size >= 3) {
                                            if (copy.lastSeen <= oldest || oldestIndex >= size) {
                                                continue;
                                            }
                                            cellCollector.cellCache.remove(oldestIndex);
                                        }
                                    }
                                    cellCollector.cellCache.add(copy);
                                }
                            }
                            // The snapshot gets its own list of the cache contents, filled while
                            // the lock is held.
                            cellCollector.snapshot.cachedCells.clear();
                            cellCollector.snapshot.cachedCells.addAll(cellCollector.cellCache);
                        }
                        cellSnapshot = cellCollector.snapshot;
                    } else {
                        cellSnapshot = null;
                    }
                } else {
                    cellSnapshot = null;
                }
            }
            WifiCollector wifiCollector = engine.wifiCollector;
            LocationInfo wifiLocation = request.location;
            List<WifiScan> scans = request.wifiScans;
            boolean wifiEnabled = request.wifiEnabled;
            long scanTime = request.scanTime;
            boolean wifiChanged;
            if (wifiEnabled) {
                // The scan must be fresh: under 2000 ms at accuracy 10 or worse, otherwise under
                // 3500 ms, measured on the wall clock.
                int maxAge = wifiLocation.accuracy >= 10.0F ? 2000 : 3500;
                // Wi-Fi counts as changed only when scans is non-null and non-empty.
                if (scanTime > 0L && currentTimeMillis - scanTime < maxAge && scans != null && scans.size() > 0) {
                    if (wifiCollector.lastLocation != null) {
                        float accuracy = wifiLocation.accuracy;
                        // For example, accuracy 5 means more than 50 m counts as a move, whatever
                        // the scans contain.
                        float threshold = accuracy > 10.0F ? 200.0F : accuracy > 2.0F ? 50.0F : 10.0F;
                        wifiChanged = wifiLocation.distanceTo(wifiCollector.lastLocation) > threshold;
                        if (!wifiChanged) {
                            // 比较本次与上次扫描结果的重合程度
                            List<WifiScan> indexed = wifiCollector.lastScans;
                            boolean similar;
                            if (indexed != null) {
                                int size = scans.size();
                                int lastSize = indexed.size();
                                int total = size + lastSize;
                                List<WifiScan> probed;
                                // The map is built from the larger list and the smaller list is
                                // probed against it.
                                if (size > lastSize) {
                                    probed = indexed;
                                    indexed = scans;
                                } else {
                                    probed = scans;
                                }
                                HashMap map = new HashMap<>(indexed.size());
                                for (WifiScan scan : indexed) {
                                    map.put(scan.bssid, 1);
                                }
                                int matches = 0;
                                for (WifiScan scan : probed) {
                                    if (map.get(scan.bssid) != null) {
                                        matches++;
                                    }
                                }
                                // Similar means at least a quarter of the combined count is
                                // shared. For 8 current and 8 previous scans, 4 shared BSSIDs are
                                // needed.
                                similar = matches * 2.0 >= total * 0.5;
                            } else {
                                similar = false;
                            }
                            wifiChanged = !similar;
                        }
                    } else {
                        wifiChanged = true;
                    }
                } else {
                    wifiChanged = false;
                }
            } else {
                wifiChanged = false;
            }
            ArrayList<WifiScan> topScans;
            if (wifiChanged) {
                List topList = wifiCollector.topScans;
                // The collector's own list is refilled in place, and that same list is returned,
                // so the next change overwrites it.
                topList.clear();
                if (scans != null) {
                    ArrayList list = new ArrayList<>();
                    HashMap map = new HashMap<>();
                    for (int index = 0; index < scans.size(); index++) {
                        WifiScan scan = scans.get(index);
                        // Keyed by SSID, so a later scan with the same SSID replaces an earlier
                        // one; map order is arbitrary, which is why the list is sorted.
                        map.put(scan.ssid, scan);
                    }
                    list.addAll(map.values());
                    Collections.sort(list, new WifiCollector.ScanComparator(wifiCollector));
                    // 最多保留 40 条
                    int size = list.size();
                    // For example, 55 distinct SSIDs are cut to the first 40 after sorting.
                    if (size > 40) {
                        size = 40;
                    }
                    for (int index = 0; index < size; index++) {
                        topList.add(list.get(index));
                    }
                }
                wifiCollector.lastScans.clear();
                // The previous-scan list keeps all raw scans, without the SSID dedup, for the next
                // overlap check.
                wifiCollector.lastScans.addAll(scans);
                wifiCollector.lastLocation = wifiLocation;
                topScans = wifiCollector.topScans;
            } else {
                topScans = null;
            }
            // Even when nothing changed and the result is null, the reference point still advances
            // below.
            if (cellSnapshot == null && topScans == null) {
                result = null;
            } else {
                // The engine reuses one report object, overwritten on every call.
                LocationInfo report = engine.reportLocation;
                LocationInfo source = request.location;
                report.locationType = request.locationType;
                report.time = currentTimeMillis;
                report.latitude = source.latitude;
                report.longitude = source.longitude;
                report.altitude = source.altitude;
                report.speed = source.speed;
                report.accuracy = source.accuracy;
                report.bearing = source.bearing;
                result = new CollectResult(0, engine.formatter.build(report, cellSnapshot, request.extra, topScans));
            }
            engine.lastLocation = request.location;
        }
        return result;
    }

    /**
     * Returns null when results are empty, header is null, or anything inside fails; only a
     * missing encoder throws.
     */
    public static byte[] encodeCollection(byte[] header, byte[] extra, List<CollectResult> results) {
        LocationEncoder encoder = EncoderHolder.encoder;
        byte[] encoded = null;
        if (encoder == null) {
            throw new NullPointerException();
        }
        try {
            int size = results.size();
            if (size > 0 && header != null) {
                encoder.reset();
                // Child data is written before the tables that point to it, because tables store
                // offsets of data already written.
                int headerOffset = HeaderTable.create(encoder.builder, header);
                int[] offsets = new int[size];
                for (int i = 0; i < size; i++) {
                    CollectResult item = results.get(i);
                    int dataOffset = ResultTable.create(encoder.builder, item.data);
                    ProtoWriter itemBuilder = encoder.builder;
                    byte type = (byte) item.type;
                    // Each item table has two fields: 0 is the type byte and 1 is the data offset.
                    itemBuilder.startTable(2);
                    itemBuilder.addOffsetField(1, dataOffset);
                    itemBuilder.addByteField(0, type);
                    offsets[i] = itemBuilder.endTable();
                }
                ProtoWriter vectorBuilder = encoder.builder;
                vectorBuilder.startVector(4, size, 4);
                // Offsets are added from the last index to the first; the extra bytes below use
                // the same order.
                while (--size >= 0) {
                    vectorBuilder.addOffset(offsets[size]);
                }
                int resultsOffset = vectorBuilder.endVector();
                int extraOffset;
                if (extra != null) {
                    ProtoWriter extraBuilder = encoder.builder;
                    extraBuilder.startVector(1, extra.length, 1);
                    for (int i = extra.length - 1; i >= 0; i--) {
                        extraBuilder.addByte(extra[i]);
                    }
                    extraOffset = extraBuilder.endVector();
                } else {
                    // Without extra, field 1 of the root is given offset 0.
                    extraOffset = 0;
                }
                ProtoWriter rootBuilder = encoder.builder;
                // Root fields: 0 is the header, 1 is extra, 2 is the result list.
                rootBuilder.startTable(3);
                rootBuilder.addOffsetField(2, resultsOffset);
                rootBuilder.addOffsetField(1, extraOffset);
                rootBuilder.addOffsetField(0, headerOffset);
                int rootOffset = rootBuilder.endTable();
                encoder.builder.finish(rootOffset);
                encoded = encoder.builder.toByteArray();
            }
        } catch (Throwable e) {
        }
        return encoded;
    }

    /**
     * Returns true only when the response body decodes as UTF-8 to exactly "true"; null data, any
     * exception, or any other body gives false.
     */
    public static boolean sendCollectionData(byte[] data) {
                boolean success = false;
                if (data == null) {
                    return success;
                }
                HashMap<String, String> headers;
                String url;
                Sender sender;
                try {
                    headers = new HashMap<>();

                    headers.put("Content-Type", "application/octet-stream");

                    // Flag 2 is Base64.NO_WRAP, so the header value has no line breaks.
                    headers.put("aps_c_src", Base64.encodeToString(("lc_" + (int) CollectConfig.source).getBytes(), 2));

                    // A null part is concatenated as the text "null".
                    headers.put("aps_c_key", Base64.encodeToString((CollectConfig.keyHead + "*" + CollectConfig.keyTail).getBytes(), 2));

                    url = new StringBuilder().append("https://")
                            .append("cgicol.amap.com/collection/collectData?src=baseCol&ver=v74&").toString();
                    sender = SenderHolder.sender;
                } catch (Exception e) {
                    return success;
                }
                // A sender that is not an HttpSender throws ClassCastException to the caller; null
                // passes the cast.
                HttpSender httpSender = (HttpSender) sender;
                SendResult sendResult;
                try {
                    HttpRequest request = new HttpRequest();
                    request.headers = headers;
                    request.url = url;
                    request.body = data;
                    HttpClient.prepare();
                    Response response;
                    try {
                        response = HttpClient.execute(request, false);
                    } catch (HttpException e) {
                        throw e;
                    } catch (Throwable e) {
                        ErrorLog.report(e, "bm", "mp");
                        throw new HttpException("\u672a\u77e5\u7684\u9519\u8bef");
                    }
                    sendResult = new SendResult();
                    sendResult.body = response.body;
                    // Any response that comes back is recorded as code 200; the actual status is
                    // not read here.
                    sendResult.code = 200;
                } catch (Throwable e) {
                    sendResult = null;
                }
                try {
                    byte[] body = null;
                    if (sendResult != null && sendResult.code == 200) {
                        body = sendResult.body;
                    }
                    // 服务端返回 "true" 表示接收成功
                    if (body != null && "true".equals(new String(body, StandardCharsets.UTF_8))) {
                        success = true;
                    }
                } catch (Exception e) {
                }
                return success;
    }

    /**
     * 保存扫描记录
     * @param scans 扫描结果列表
     */
    public static void saveLocations(List<WifiScan> scans) {
        // Locks on the AppUtils2 class object, so this shares a lock with any other code
        // synchronized on it.
        synchronized (AppUtils2.class) {
            if ((scans == null) || (scans.isEmpty())) {
                return;
            }
            ArrayList<StoredRecord> records = new ArrayList<>(scans.size());
            Iterator<WifiScan> iterator = scans.iterator();
            for (;;) {
                if (!iterator.hasNext()) {
                    RecordStore.getInstance().save(records);
                    return;
                }
                WifiScan scan = iterator.next();
                // Only the BSSID and SSID of each scan are stored.
                WifiRecord record = new WifiRecord(scan.bssid, scan.ssid);
                records.add(record);
            }
        }
    }

}
