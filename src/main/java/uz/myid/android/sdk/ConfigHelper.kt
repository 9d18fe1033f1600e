/*
 * Supplies CPU and ABI details from /proc/cpuinfo and platform runtime values. Each public getter
 * wraps its lookup in runCatchingWithTimeout and turns a failure into a fallback value
 * (CpuInfo.empty, an empty map, an empty string or zero) instead of an exception.
 */
package uz.myid.android.sdk

import android.os.Build
import java.io.File
import java.util.HashMap
import java.util.Scanner

public class ConfigHelper : CpuInfoProvider {
  public override fun getCpuInfo(): CpuInfo = runCatchingWithTimeout { readCpuInfoFlow()
      }.getOrElse { CpuInfo.empty }

  public override fun getCpuInfoMap(): Map<String, String> = runCatchingWithTimeout { readCpuInfo() 
      }.getOrDefault(emptyMap())

  public override fun getAbi(): String = runCatchingWithTimeout { Build.SUPPORTED_ABIS[0] 
      }.getOrDefault("")

  public override fun getProcessorCount(): Int = runCatchingWithTimeout { Runtime.getRuntime().availableProcessors() 
      }.getOrDefault(0)

  public fun readCpuInfo(): Map<String, String> {
    val cpuInfo: MutableMap<String, String> = HashMap()
    val reader = Scanner(File("/proc/cpuinfo"))
    reader.use {
      while (it.hasNextLine()) {
        val line: String = it.nextLine()
        // Lines without ": " are skipped. For "processor\t: 3", trimming gives the pair
        // processor→3, and a key repeated across cores keeps the last value read.
        val value: List<String> = line.split(": ")
        if (value.size > 1) {
          cpuInfo.put(value[0].trim { ch -> ch <= ' ' }, value[1].trim { ch -> ch <= ' ' })
        }
      }
    }
    return cpuInfo
  }

  public fun readCpuInfoFlow(): CpuInfo {
    val cpuInfo: String = File("/proc/cpuinfo").readText()
    return parseCpuInfo(cpuInfo)
  }
}
