// Stand-in for androidx.navigation (and navigation-compose): the nav controller with its back stack, navigate
// with popUpTo and inclusive, popBackStack, the nav options builder, the graph builder and NavHost, which
// composes the top destination's content and pops on Back.
@file:Suppress("unused")

package unnamed

/** A destination on the back stack; [id] keeps each entry's remembered state apart. */
class BackStackEntry(val route: String, val id: Int)

/** NavOptions: pop up to [popUpTo] (and it too when [inclusive]) before navigating. */
class NavOptions(val popUpTo: String?, val inclusive: Boolean)

/** PopUpToBuilder. */
class PopUpToBuilder {
    @JvmField var inclusive = false
}

/** NavOptionsBuilder; its navigate(route, builder) is popUpTo(route) { ... }. */
class NavBuilder {
    var popUpTo: String? = null
    var inclusive = false

    fun navigate(route: String, builder: (Any?) -> Any?) {
        val popUp = PopUpToBuilder()
        builder(popUp)
        popUpTo = route
        inclusive = popUp.inclusive
    }
}

/** The nav controller. */
class Navigator {
    private var nextId = 1
    private val stack = StateHolder<List<BackStackEntry>>(emptyList(), EqualityPolicy.REFERENTIAL)

    val backStack: List<BackStackEntry> get() = stack.value
    val currentRoute: String? get() = stack.value.lastOrNull()?.route

    internal fun start(route: String) {
        if (stack.value.isEmpty()) stack.value = listOf(BackStackEntry(route, nextId++))
    }

    fun navigate(route: String, options: NavOptions?) {
        var list = stack.value
        val pop = options?.popUpTo
        if (pop != null) {
            val i = list.indexOfLast { it.route == pop }
            if (i >= 0) list = list.subList(0, if (options.inclusive) i else i + 1)
        }
        stack.value = list + BackStackEntry(route, nextId++)
    }

    /** Pops the top destination; false when only the start destination is left. */
    fun popBackStack(): Boolean {
        if (stack.value.size <= 1) return false
        stack.value = stack.value.dropLast(1)
        return true
    }

    companion object {
        /** navigate(route, navOptions, extras) with its default mask: bit 1 leaves navOptions out. */
        @JvmStatic fun navigate(navigator: Navigator, route: String, options: NavOptions?, mask: Int) =
            navigator.navigate(route, if (mask and 2 != 0) null else options)
    }
}

typealias RouteController = Navigator

/** navOptions { ... }. */
object UiHelpers {
    /** Modifier.drawBehind. */
    @JvmStatic fun drawBehind(modifier: Modifier, onDraw: (Any?) -> Any?): Modifier = modifier.then(DrawBehindElement(onDraw))

    @JvmStatic fun navOptions(builder: (Any?) -> Any?): NavOptions {
        val b = NavBuilder()
        builder(b)
        return NavOptions(b.popUpTo, b.inclusive)
    }
}

/** NavGraphBuilder: the routes and their content. */
class RouteGraphBuilder {
    val routes = LinkedHashMap<String, Any>()
}

object RouteGraphs {
    /** composable(route) { entry -> ... }: [content] is called with (scope, entry, composer, changed). */
    @JvmStatic fun composable(builder: RouteGraphBuilder, route: String, content: Any) { builder.routes[route] = content }
}

/** The AnimatedContentScope route content receives. */
class RouteScope private constructor() { companion object { @JvmField val INSTANCE = RouteScope() } }

object NavHosts {
    /** rememberNavController(). */
    @JvmStatic fun rememberNavController(composer: Composer): Navigator {
        composer.startReplaceGroup(-514773754)
        var v = composer.rememberedValue()
        if (v === ComposerSentinels.EMPTY) {
            v = Navigator()
            composer.updateRememberedValue(v)
        }
        composer.end(false)
        return v as Navigator
    }

    /** NavHost(navController, startDestination, builder): shows the top entry; Back pops while there is more than one. */
    @JvmStatic fun navHost(controller: Navigator, startDestination: String, builder: (Any?) -> Any?, composer: Composer) {
        composer.startReplaceGroup(1011456123)
        val graph = RouteGraphBuilder()
        builder(graph)
        controller.start(startDestination)
        Effects.backHandler(controller.backStack.size > 1, { controller.popBackStack() }, composer, 0, 0)
        val entry = controller.backStack.last()
        composer.startReplaceGroup(entry.id)
        val content = graph.routes[entry.route] ?: throw IllegalArgumentException("No destination for route ${entry.route}")
        call4(content, RouteScope.INSTANCE, entry, composer, 0)
        composer.end(false)
        composer.end(false)
    }
}
