package app.adblock

import android.content.Context
import app.di.ShowAdsSetting
import country.CountryRetriever
import filter.BlockFilter
import java.io.ByteArrayOutputStream
import java.io.FileNotFoundException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import repository.BlockFilterRepository
import timber.log.Timber

/**
 * Componente para carregar a lista de hosts a serem bloqueados a partir de arquivos contidos
 * no apk como assets.
 */
class FilterListLoader(private val context: Context, scope: CoroutineScope,
                       private val countryRetriever: CountryRetriever)
    : BlockFilterRepository {

    /**
     * Stays empty until the launched load finishes, then holds one address-keyed map.
     */
    override val filters: MutableStateFlow<Map<String, BlockInfo>> = MutableStateFlow(emptyMap())

    init {
        // faz a leitura e o parsing dos arquivos de forma assíncrona no escopo recebido
        scope.launch {
            // Built locally and published once at the end, so collectors never see a partially
            // filled map.
            val map = HashMap<String, BlockInfo>()
            // Ad lists, including the country list, load only when ShowAdsSetting.enabled is set.
            if (ShowAdsSetting.enabled) {
                loadAll(map, ADBLOCK_LIST_FILES, BlockFilter.Ads)

                // carrega bloqueios específicos por país caso o código do país da rede seja
                // conhecido
                val countryListFile =
                        with(countryRetriever.getCountryCode()) {
                            when (this) {
                                "DE", "CH", "AT" -> "easylistgermany.txt"
                                "FR" -> "liste_fr.txt"
                                "IN" -> "indianlist+easylist.txt"
                                "IT" -> "easylistitaly_adservers.txt"
                                "JP" -> "japanese-filters+easylist.txt"
                                "KR" -> "koreanlist+easylist.txt"
                                "NL", "AN" -> "easylistdutch.txt"
                                else -> null
                            }
                        }
                if(countryListFile != null){
                    // Country lists are parsed with exactMatchDefault false, so their lines
                    // containing '/' are skipped.
                    parseListFile(map, countryListFile, BlockFilter.Ads, false)
                }
            }

            loadAll(map, COOKIE_LIST_FILES, BlockFilter.Cookies)
            loadAll(map, POPUP_LIST_FILES, BlockFilter.Popups)
            loadAll(map, MALICIOUS_LIST_FILES, BlockFilter.MaliciousSites)
            filters.value = map
        }
    }

    private fun loadAll(map: HashMap<String, BlockInfo>,
                        fileNames: Set<String>, feature: BlockFilter) {
        fileNames.forEach { parseListFile(map, it, feature) }
    }

    private fun parseListFile(hosts: HashMap<String, BlockInfo>,
                              fileName: String, feature: BlockFilter, exactMatchDefault: Boolean = true) {
        val fileContent = try {
            context.assets.open(fileName).use { input ->
                // The buffer starts at no less than 8192 bytes; available() only serves as a size
                // hint.
                val bos = ByteArrayOutputStream(Math.max(8192, input.available()))
                input.copyTo(bos)
                val data = bos.toByteArray()
                String(data)
            }
        } catch (e: FileNotFoundException) {
            // A missing asset is logged and skipped, and the remaining files still load.
            Timber.e(e)
            return
        }

        val lines: List<String> = fileContent.split("\n")

        for (line in lines) {
            // nas listas carregadas sem o padrão, ignoramos linhas que contêm paths
            if (!exactMatchDefault && line.contains("/")) {
                continue
            }

            // pegar apenas prefixos no formato onde começa com a declaração de domínio ou ip
            val prefix = HOST_PREFIXES.firstOrNull { line.startsWith(it) } ?: continue
            // Example: "||ads.example^$third-party" keeps "third-party" and passes;
            // "||ads.example^$image" is dropped.
            val parts = line.split("$")
            // funcionalidade relacionada a um tipo de bloqueio específico
            if(parts.size != 1) {
                val options = parts[1]
                if (OPTION_KEYWORDS.none { options.startsWith(it) }) {
                    continue
                }
            }
            var address = line.substring(prefix.length)
            val idx = address.indexOf('^')
            var matchExactly = true
            // extrair endereço (IP ou host)
            if (idx >= 0) {
                address = address.substring(0, idx)
                // ao finalizar com '^' indica que há uma âncora
                matchExactly = false
            } else {
                val resourceMarkerIdx = address.indexOf('/')
                if (resourceMarkerIdx >= 0) {
                    address = address.substring(0, resourceMarkerIdx)
                }
            }
            val previous = hosts[address]
            val blockingFeatures = mutableSetOf(feature)
            // Once an address is exact in any list it stays exact, and features accumulate, so
            // list load order does not change the result.
            val isFullyMatched = matchExactly || (previous != null && previous.isExact)
            if (previous != null) {
                // ao adicionar host repetido, acumulamos as funcionalidades de bloqueio anteriores
                blockingFeatures.addAll(previous.features)
            }
            hosts[address] = BlockInfo(isFullyMatched, blockingFeatures)
        }
    }

    companion object {
        // desprezamos os prefixos relacionados apenas a path, tipo 'localhost/' ou partes do início
        // de http/https
        private val HOST_PREFIXES = setOf(
                "||",
                "0.0.0.0 "
        )

        // filtramos apenas por opções de regras voltadas para elementos/páginas de terceiros ou
        // por domínio ou instâncias de pop-up
        private val OPTION_KEYWORDS = setOf(
                "third-party",
                "popup",
                "domain="
        )

        private val COOKIE_LIST_FILES = setOf(
                "cookie_thirdparty",
                "cookie_international_specific_block",
                "cookie_specific_block",
                "cookie_custom",
                "privacy_thirdparty_international.txt",
                "privacy_thirdparty.txt"
        )
        private val POPUP_LIST_FILES = setOf(
                "thirdparty_popup",
                "specific_popup"
        )

        private val MALICIOUS_LIST_FILES = setOf(
                "malicious_hosts_1"
        )

        private val ADBLOCK_LIST_FILES = setOf(
                "adservers_popup.txt",
                "blacklist"
        )
    }
}
