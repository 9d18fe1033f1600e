package uz.click.evo

import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * Starts the program as a launcher would (`mvn -o test -Dtest=StartProgram`): resolves the
 * MAIN/LAUNCHER activity from the manifest, starts it with the real application, follows the
 * router, prints what the first screen shows and writes target/start.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartProgram {

    @Test
    fun start() {
        val launcher = checkNotNull(StartHost.launcher()) { "no MAIN/LAUNCHER activity in the manifest" }
        println("application: ${StartHost.application().javaClass.name}")
        println("launcher:    ${launcher.activityInfo.name}")

        val steps = StartHost.follow(StartHost.launcherIntent(launcher))
        steps.forEach { step ->
            println("started:     ${step.activity.javaClass.name} ${step.intent.extras?.keySet()?.associateWith { step.intent.extras?.get(it) } ?: ""}")
        }
        val screen = steps.last().activity
        println("screen texts:")
        StartHost.texts(screen).forEach { println("  $it") }
        val png = StartHost.snapshot(screen, File("target/start.png"))
        println("screenshot:  ${png.absolutePath}")
    }
}
