package com.wellevia.dfga.sdk.netcheck.module;

import android.text.TextUtils;

import com.wellevia.dfga.sdk.netcheck.module.listener.NetTelnetListener;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;

/**
 * 调用java.net.Socket类连接端口实现Telnet
 *
 */

public class NetTelnet {
    /** 连接次数 **/
    public static final int CONN_TIMES = 4;

    /**
     * Nothing in this class assigns this field, and resetInstance only clears it. getInstance
     * reads the holder instead.
     */
    public static NetTelnet mInstance;

    public NetTelnetListener mListener;

    /**
     * The connect timeout in milliseconds. Each timed-out attempt adds 4000 and nothing here
     * resets it, so the shared instance keeps the larger value for later runs.
     */
    public int mTimeOut = 6000;

    public static final String DNS_FAIL = "DNS\u89e3\u6790\u5931\u8d25,\u4e3b\u673a\u5730\u5740\u4e0d\u53ef\u8fbe";

    public static final int FLAG_TIME_OUT = -1; //记录连接结果的标识，代表超时

    public static final int FLAG_IO_EXCEPTION = -2;//记录连接结果的标识，代表IO异常

    /**
     * Holds one slot per attempt: the elapsed milliseconds, FLAG_TIME_OUT or FLAG_IO_EXCEPTION.
     * Every slot is rewritten before it is averaged.
     */
    public final long[] RTT_TIMES = new long[CONN_TIMES];

    public static NetTelnet getInstance() {
        return NetTelnetHolder.instance;
    }

    public static class NetTelnetHolder {
        public static final NetTelnet instance = new NetTelnet();
    }

    private NetTelnet() {
    }

    public void resetInstance() {
        if (mInstance != null) {
            mInstance = null;
        }
    }

    /**
     * 连接IP的准备工作
     *
     * @param address InetAddress,主机地址pIP
     * @param port    String，端口号
     */
    public void execTelnet(InetAddress address, String port, NetTelnetListener listener) {
        // The listener must be non-null, because it is called on every path.
        this.mListener = listener;

        if (address == null || TextUtils.isEmpty(port)) {
            mListener.onNetTelnetUpdated(DNS_FAIL);
        } else {
            // Throws NumberFormatException if the port is not numeric.
            int iPort = Integer.parseInt(port);  //获取端口号
            telnetIP(address, iPort);
        }
        // Always sent, after a failure as well.
        mListener.onNetTelnetFinished("\n");
    }

    /**
     * telnet某IP和其端口
     *
     * @param address pIP，主机地址
     * @param port    端口号
     */
    private boolean telnetIP(InetAddress address, int port) {
        StringBuilder tmp = new StringBuilder();
        boolean success = false;
        // A port of 0 skips all attempts and reports only an empty line.
        if (address != null && port != 0) {
            InetSocketAddress iAddress = new InetSocketAddress(address, port);

            int resultFlag = 0;    //记录连接结果的标识，若因超时或IO异常连续连接失败，则返回
            mListener.onNetTelnetUpdated("Connect to host: " + address.getHostAddress() + "\n...\n");

            // Stops early only when two attempts in a row fail the same way. Failures of mixed
            // kinds do not stop the loop.
            for (int i = 0; i < CONN_TIMES; i++) {
                execSocket(iAddress, mTimeOut, i);
                if (RTT_TIMES[i] == FLAG_TIME_OUT) {
                    mListener.onNetTelnetUpdated((i + 1) + "'s time=TimeOut,  ");
                    mTimeOut += 4000;
                    if (i > 0 && RTT_TIMES[i - 1] == FLAG_TIME_OUT) {
                        resultFlag = FLAG_TIME_OUT;
                        break;
                    }
                } else if (RTT_TIMES[i] == FLAG_IO_EXCEPTION) {
                    mListener.onNetTelnetUpdated((i + 1) + "'s time=IOException");
                    if (i > 0 && RTT_TIMES[i - 1] == FLAG_IO_EXCEPTION) {
                        resultFlag = FLAG_IO_EXCEPTION;
                        break;
                    }
                } else {
                    mListener.onNetTelnetUpdated((i + 1) + "'s time=" + RTT_TIMES[i] + "ms,  ");
                }
            }

            //连续两次连接失败，则提示失败
            if (resultFlag == FLAG_TIME_OUT || resultFlag == FLAG_IO_EXCEPTION) {
                success = false;
            } else {
                int validNum = 0;
                long sum = 0L;
                for (int i = 0; i < CONN_TIMES; i++) {
                    // Only successful attempts count. For example, 30, timeout, 50 and 40 give
                    // 120/3 = 40 ms.
                    if (RTT_TIMES[i] > 0) {
                        sum += RTT_TIMES[i];
                        validNum += 1;
                    }
                }
                if (validNum > 0) {
                    long avg = sum / validNum;
                    tmp.append("average=").append(avg).append("ms");
                }
                success = true;
            }
        }

        // This is an empty string when the run stopped early.
        mListener.onNetTelnetUpdated(tmp.toString());

        return success;
    }

    /**
     * telnet某IP和其端口
     *
     * @param address InetSocketAddress,主机地址
     * @param timeout 连接超时时间
     * @param flagNum 第几次连接
     */
    private void execSocket(InetSocketAddress address, int timeout, int flagNum) {
        // Writes its result into RTT_TIMES[flagNum]. The socket is closed on every path.
        Socket socket = null;
        try {
            socket = new Socket();
            long startTime = System.currentTimeMillis();
            //connect（）在最多timeout的时间内尝试连接远程地址
            socket.connect(address, timeout);
            long stopTime = System.currentTimeMillis();
            RTT_TIMES[flagNum] = stopTime - startTime;
        } catch (SocketTimeoutException e) {
            // This catch must stay ahead of the IOException catch, because SocketTimeoutException
            // is a subclass of it.
            RTT_TIMES[flagNum] = FLAG_TIME_OUT;
            e.printStackTrace();
        } catch (IOException e) {
            RTT_TIMES[flagNum] = FLAG_IO_EXCEPTION;
            e.printStackTrace();
        } finally {
            if (socket != null) {
                try {
                    socket.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
