/*
 * Projects the salary and deductions of the newest financial record for a queried document up to
 * the present by compounding IPC rates, and returns them with that record's pay-stub date.
 * consultarInformacionFinanciera drives the sequence: copy the filters into fields, check that
 * they parse, query the repository, pick the newest record, sum its deductions, set the calendar,
 * project, and build the response. Each step leaves its values in instance fields that later steps
 * read, so the steps must run in that order. The synchronized entry method keeps concurrent
 * requests from interleaving on this single service instance. Every failure goes through
 * mostrarError, which throws and ends the request.
 */
package com.selbevik.servicios.logicanegocio;

import com.selbevik.deimos.core.constants.ErrorCategory;
import com.selbevik.deimos.core.exception.DeimosException;
import com.selbevik.deimos.core.model.HttpHeadersRequest;
import com.selbevik.servicios.basededatos.IIPCRepositorio;
import com.selbevik.servicios.basededatos.IInfFinancieraRepositorio;
import com.selbevik.servicios.basededatos.ISMLVRepositorio;
import com.selbevik.servicios.entidadesdb.IPC;
import com.selbevik.servicios.entidadesdb.InfFinanciera;
import com.selbevik.servicios.entidadesdb.SMLV;
import com.selbevik.servicios.entidadesdeservicio.RespuestaConsultarInformacionFinanciera;
import com.selbevik.servicios.entidadeslogicanegocio.InformacionFinanciera;
import com.selbevik.servicios.logicanegocio.implementaciones.IProyeccionFinanciera;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.cache.annotation.Cacheable;
import org.springframework.stereotype.Service;

@Service
public class ProyeccionFinancieraImpl implements IProyeccionFinanciera {
	
private static final Logger log = LoggerFactory.getLogger(ProyeccionFinancieraImpl.class);
	
	@Autowired
	private IIPCRepositorio ipcRepositorio;
	@Autowired
	private ISMLVRepositorio smlvRepositorio;
	@Autowired
	private IInfFinancieraRepositorio infFinancieraRepositorio;

	/**
	 * Filters copied from the current request by inicializarValores; sector and tipoDocumento must
	 * be integer strings.
	 */
	private String tipoDocumento;
	private String numeroDocumento;
	private String nitPagaduria;
	private String sector;
	/**
	 * Kept only so the query logs can print it.
	 */
	private HttpHeadersRequest header;
	
	/**
	 * Sector codes: values from PUBLICO through EDUCATIVO are accepted; codes below EDUCATIVO
	 * follow yearly IPC, and EDUCATIVO follows a July cycle.
	 */
	private static final int PUBLICO = 1;
	private static final int EDUCATIVO = 3;
	private static final String ERROR_SIN_HISTORIAL_FINANCIERO = "NEG001";
	private static final String ERROR_REQUEST_NO_VALIDO = "TEC001";
	private static final String ERROR_PETICION_BD_FALLIDA = "DAT001";
	private static final String ERROR_SECTOR_NO_VALIDO = "NEG002";
	
	private static final String HEADER_LOG = "Header: {}";
	
	/**
	 * Results of the current request, reset by inicializarValores and read by devolverRespuesta;
	 * they stay at zero when the sector is out of range.
	 */
	private int egresos;
	private double sueldoProyectado;
	private double egresoProyectado;
	private List<String> listadoErrores;
	private int anioActual; 
	/**
	 * After manejarCalendar, anioActual is today's year and calendar holds the pay-stub date.
	 */
	private Calendar calendar;
	
	private boolean sectorValido;
	
	@Cacheable("IPC")
	@Override
	public List<IPC> consultarIPCs() throws Exception {
		List<IPC> listaIPCs = new ArrayList<>();
		try {
			listaIPCs = ipcRepositorio.consultarIPCs();

		} catch (Exception e) {
			
			// mostrarError always throws, so a failed query never reaches the empty check.
			mostrarError(ERROR_PETICION_BD_FALLIDA);
		}
		
		// An empty result is reported as NEG001.
		if (listaIPCs.isEmpty()) {
			mostrarError(ERROR_SIN_HISTORIAL_FINANCIERO);
		}

		log.info(HEADER_LOG+", ListaIPCs: {}", header + " | " + listaIPCs.toString());
		return listaIPCs;
	}

	@Cacheable("SMLV")
	@Override
	public List<SMLV> consultarSMLV() throws Exception {
		List<SMLV> listaSMLV = new ArrayList<>();
		try {
			listaSMLV = smlvRepositorio.consultarSMLV();

		} catch (Exception e) {
			
			mostrarError(ERROR_PETICION_BD_FALLIDA);
		}

		if (listaSMLV.isEmpty()) {
			mostrarError(ERROR_SIN_HISTORIAL_FINANCIERO);
		}

		log.info(HEADER_LOG+", ListaSMLV: {}", header + " | " + listaSMLV.toString());

		return listaSMLV;
	}
	
	@Override
	public synchronized RespuestaConsultarInformacionFinanciera consultarInformacionFinanciera(
			InformacionFinanciera informacionFinanciera, HttpHeadersRequest header) throws Exception {
		
		this.header = header; 
		
		inicializarValores(informacionFinanciera);
		
		// Rejects a non-numeric tipoDocumento or sector with TEC001 before the query parses them
		// again.
		validarValoresDeEntradaValidos(tipoDocumento, sector);
		
		List<InfFinanciera> listaInfFinanciera = new ArrayList<>();
		
		try {
			
			log.info(HEADER_LOG+", Peticion: {}, Mensaje Servicio: {}",
					header + " | {\"tipoDocumento\": " + tipoDocumento + ", \"numeroDocumento\": " + numeroDocumento
							+ "\"nitPagaduria\": " + nitPagaduria + ", \"sector\": " + sector
							+ "} | Servicio encargado de buscar un registro de acuerdo a un filtro dado");
			
			// Any failure here, including a repository error, is reported as DAT001.
			listaInfFinanciera = infFinancieraRepositorio.consultarInformacionFinanciera(Integer.parseInt(tipoDocumento), numeroDocumento, nitPagaduria, Integer.parseInt(sector));
			
		} catch (Exception e) {
			mostrarError(ERROR_PETICION_BD_FALLIDA);
		}
		
		if (listaInfFinanciera.isEmpty()) {
			mostrarError(ERROR_SIN_HISTORIAL_FINANCIERO);
		}

		log.info(HEADER_LOG+", listaInfFinanciera: {}", header + " | " + listaInfFinanciera.toString());
		
		InfFinanciera registro = validarFechasInformacionFinanciera(listaInfFinanciera);
		
		// The return value is unused; the sum stays in egresos for the projection step.
		calcularIngresosEgresos(registro.getDescuentosLey(), registro.getPrestamosNomina(), registro.getObliHipotecas());
		
		// Must run before realizarProyecciones, which reads both anioActual and calendar.
		manejarCalendar(registro);
		
		// consultarIPCs and consultarSMLV run after the record is found, so an empty IPC or SMLV
		// table also ends the request with NEG001.
		realizarProyecciones(Integer.parseInt(sector),anioActual, calendar, registro, consultarIPCs(), consultarSMLV());
		
		return devolverRespuesta(registro);
	}

	@Override
	public int calcularIngresosEgresos(int descuentosLey, int prestamosNomina, int obliHipotecas) {
		egresos = descuentosLey + prestamosNomina + obliHipotecas;
		return egresos;
	}

	@Override
	public void proyectarIngresos(int sueldo, List<IPC> listaIPCs, int anio, int mes,List<SMLV> listaSMLV, int sector) {
		sueldoProyectado = sueldo;
		// Zero when no SMLV row starts in the current year, which turns off the floor below.
		int salarioMinimo = consultarSalarioMinimoPorAnio(listaSMLV);
		
		// Sectors 1 and 2 compound every IPC from the pay-stub year on; for example, a salary of
		// 1,000,000 with later rates of 4% and 5% becomes 1,000,000 x 1.04 x 1.05 = 1,092,000.
		if (sector < EDUCATIVO && sector >= PUBLICO) {
			calcularSueldoProyectado(anio, listaIPCs);
		} else if (sector == EDUCATIVO) {
			// Before July the increase of the previous year still applies
			if (anio == anioActual) {
				// A current-year stub dated July or later gets no IPC here and keeps its raw
				// salary; realizarProyecciones already handles that case without calling this
				// method.
				if (mes < Calendar.JULY) {
					calcularSueldoProyectado(anio - 1, listaIPCs);
				}
			} else if (mes < Calendar.JULY) {
				// For a stub from an earlier year, rates start one year before the stub's year
				// when it is dated before July, and at the stub's own year otherwise.
				calcularSueldoProyectado(anio - 1, listaIPCs);
			} else {
				calcularSueldoProyectado(anio, listaIPCs);
			}
		}
		
		// The projected salary never falls below the current minimum wage
		if (salarioMinimo > sueldoProyectado) {
			sueldoProyectado = salarioMinimo;
		}
	}
	
	@Override
	public void proyectarEgresos(double sueldoProyectado, int sueldo) {
		// Keeps deductions at the same share of salary: 200,000 out of 1,000,000 with a projected
		// salary of 1,092,000 gives 0.2 x 1,092,000 = 218,400.
		egresoProyectado = (double) egresos / sueldo * sueldoProyectado;
	}

	/**
	 * Expects a non-empty list, which the caller guarantees through NEG001. Each date is compared
	 * with the newest found so far, so the result is the newest record whatever the list order.
	 */
	public InfFinanciera validarFechasInformacionFinanciera(List<InfFinanciera> listaInfFinanciera) {
		if (listaInfFinanciera.size() == 1) {
			return listaInfFinanciera.get(0);
		}
		
		InfFinanciera registro = listaInfFinanciera.get(0);
		for (int i = 1; i < listaInfFinanciera.size(); i++) {
			// The after check is strict, so among equal dates the earliest listed record wins.
			if (listaInfFinanciera.get(i).getFecDesprendible().after(registro.getFecDesprendible())) {
				registro = listaInfFinanciera.get(i);
			}
		}
		return registro;
	}
	
	public int consultarSalarioMinimoPorAnio(List<SMLV> listaSMLV) {
		Calendar cal = Calendar.getInstance();
		int anioActual = cal.get(Calendar.YEAR);
		// Returns the first row whose fechaIni falls in the current calendar year; list order
		// decides between duplicates.
		for (int i = 0; i < listaSMLV.size(); i++) {
			cal.setTime(listaSMLV.get(i).getFechaIni());
			if (cal.get(Calendar.YEAR) == anioActual) {
				return listaSMLV.get(i).getValor();
			}
		}
		return 0;
	}
	
	public void realizarProyecciones(int sector, int anioActual, Calendar calendar, InfFinanciera registro,
			List<IPC> listaIPCs, List<SMLV> listaSMLV) {
		if (sector >= PUBLICO && sector <= EDUCATIVO) {
			sectorValido = true;
			// A current-year stub in sectors 1 and 2 skips projection and returns the raw salary
			// and egresos.
			if (sector < EDUCATIVO && sector >= PUBLICO && anioActual == calendar.get(Calendar.YEAR)) {
				manejarValoresSinProyeccion(registro);
			} else if (sector == EDUCATIVO && anioActual == calendar.get(Calendar.YEAR) && calendar.get(Calendar.MONTH) >= Calendar.JULY) {
				manejarValoresSinProyeccion(registro);
			} else {
				proyectarIngresos(registro.getSueldos(), listaIPCs, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), listaSMLV, sector);
				proyectarEgresos(sueldoProyectado, registro.getSueldos());
			}
		} else {
			// Out-of-range sectors leave both results at zero, and devolverRespuesta adds the
			// error.
			sectorValido = false;
		}
	}

	public void calcularSueldoProyectado(int anio, List<IPC> listaIPCs) {
		for (int i = 0; i < listaIPCs.size(); i++) {
			// List order does not matter because the factors multiply; two entries for the same
			// year would both apply.
			if (listaIPCs.get(i).getAnio() >= anio) {
				sueldoProyectado = (1.0 + listaIPCs.get(i).getValor() / 100.0) * sueldoProyectado;
			}
		}
	}
	
	public RespuestaConsultarInformacionFinanciera devolverRespuesta(InfFinanciera registro) {
		RespuestaConsultarInformacionFinanciera respuesta = new RespuestaConsultarInformacionFinanciera();
		respuesta.setEgresos(egresoProyectado);
		respuesta.setSueldo(sueldoProyectado);
		respuesta.setFechaDesprendible(registro.getFecDesprendible());
		
		if (!sectorValido) {
			// An invalid sector is reported inside the response rather than thrown.
			listadoErrores.add("Sector no valido");
		}
		
		respuesta.setListadoErrores(listadoErrores);
		return respuesta;
	}

	public void inicializarValores(InformacionFinanciera informacionFinanciera) {
		tipoDocumento = informacionFinanciera.getTipoDocumento();
		numeroDocumento = informacionFinanciera.getNumeroDocumento();
		nitPagaduria = informacionFinanciera.getNitPagaduria();
		sector = informacionFinanciera.getSector();
		egresos = 0;
		sueldoProyectado = 0.0;
		egresoProyectado = 0.0;
		// A fresh list for each request keeps errors from an earlier call out of this response.
		listadoErrores = new ArrayList<>();
	}
	
	public void manejarCalendar(InfFinanciera registro) {
		calendar = Calendar.getInstance();
		anioActual = calendar.get(Calendar.YEAR);
		// anioActual is read before setTime overwrites the calendar with the pay-stub date.
		calendar.setTime(registro.getFecDesprendible());
	}
	
	public void manejarValoresSinProyeccion(InfFinanciera registro) {
		sueldoProyectado = registro.getSueldos();
		// The unprojected deduction total is the plain sum from calcularIngresosEgresos.
		egresoProyectado = egresos;
	}
	
	public void validarValoresDeEntradaValidos(String tipoDocumento, String sector) {
		try {
			Integer.parseInt(tipoDocumento);
			Integer.parseInt(sector);
		} catch (NumberFormatException nfe) {
			mostrarError(ERROR_REQUEST_NO_VALIDO);
		}
		
		if (Integer.parseInt(sector) < PUBLICO && Integer.parseInt(sector) > EDUCATIVO) {
			mostrarError(ERROR_SECTOR_NO_VALIDO);
		}
	}
	
	public void mostrarError(String codigoError) {
		// Every code, DAT001 included, is wrapped as INVALID_REQUEST inside an unchecked
		// RuntimeException, so callers never continue past this call.
		DeimosException exception = DeimosException.builder().systemCode(codigoError)
				.category(ErrorCategory.INVALID_REQUEST).build();
		log.info(HEADER_LOG+", Exception:{}", exception);
		throw new RuntimeException(exception);
	}
}
